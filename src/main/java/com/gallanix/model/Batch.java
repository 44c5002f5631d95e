package com.gallanix.model;

/**
 * Part of the dashboard, filled by Gson; no line reads its fields yet.
 */
public class Batch {
}
