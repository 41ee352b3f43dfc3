/*
 * Stand-in for com.google.firebase.appindexing.Action (Firebase App Indexing), which no registry here
 * serves. Actions are made by builders.Actions.
 */
package com.google.firebase.appindexing;

public interface Action {
}
