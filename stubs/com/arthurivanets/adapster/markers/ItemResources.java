// Stand-in for com.arthurivanets.adapster 1.0.13, which PersistentSearchView links against and no
// registry serves: only the types and members that library calls, written from its calls.
package com.arthurivanets.adapster.markers;

/** What an adapter hands each item when it binds it (colours, text and the like). */
public interface ItemResources {
}
