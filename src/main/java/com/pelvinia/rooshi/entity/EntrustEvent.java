/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.pelvinia.rooshi.entity;

public class EntrustEvent {
}
