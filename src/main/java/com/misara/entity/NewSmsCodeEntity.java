package com.misara.entity;

/**
 * SMS-code send result; same payload as MCodeEntity.
 */
public class NewSmsCodeEntity extends MCodeEntity {
}
