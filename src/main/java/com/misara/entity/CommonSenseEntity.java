package com.misara.entity;

/**
 * Payload of CommonSenseDataEntity; the app reads none of its fields.
 */
public class CommonSenseEntity {
}
