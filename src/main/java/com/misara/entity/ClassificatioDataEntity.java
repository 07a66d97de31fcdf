package com.misara.entity;

/**
 * Payload of ClassificatioEntity; the app reads none of its fields.
 */
public class ClassificatioDataEntity {
}
