package com.misara.entity;

/**
 * Payload of SendnoticeListEntity; the app reads none of its fields.
 */
public class SendnoticeEntity {
}
