package com.misara.entity;

/**
 * Bank resolved from a card number; same {id, name} as FetchbanksEntity.
 */
public class ValidateBankEntity extends FetchbanksEntity {
}
