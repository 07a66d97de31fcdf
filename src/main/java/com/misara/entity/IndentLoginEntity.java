package com.misara.entity;

/**
 * Identity login result; same payload as UserLoginEntity.
 */
public class IndentLoginEntity extends UserLoginEntity {
}
