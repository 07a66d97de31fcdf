package com.misara.entity;

/**
 * Payload of ByaccouDataEntity; the app reads none of its fields.
 */
public class ByaccouEntity {
}
