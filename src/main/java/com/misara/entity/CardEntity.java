package com.misara.entity;

/**
 * Payload of CardDataEntity; the app reads none of its fields.
 */
public class CardEntity {
}
