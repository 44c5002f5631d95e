// Stand-in for com.arthurivanets.adapster 1.0.13, which PersistentSearchView links against and no
// registry serves: only the types and members that library calls, written from its calls.
package com.arthurivanets.adapster.model.markers;

public interface Trackable<K> {
    K getTrackKey();
}
