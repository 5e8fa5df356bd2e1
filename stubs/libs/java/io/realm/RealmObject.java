package io.realm;

/**
 * Stand-in for Realm's base class of stored models (Realm is not served at this API, and its
 * engine is native).
 */
public abstract class RealmObject {
}
