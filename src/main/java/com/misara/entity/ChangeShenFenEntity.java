package com.misara.entity;

/**
 * Payload of ChangeShenFenDataEntity; the app reads none of its fields.
 */
public class ChangeShenFenEntity {
}
