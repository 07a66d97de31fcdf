package com.misara.entity;

/**
 * SMS-code send result; same payload as MCodeEntity.
 */
public class SmsCodeEntity extends MCodeEntity {
}
