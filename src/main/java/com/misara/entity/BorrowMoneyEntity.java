package com.misara.entity;

/**
 * Payload of BorrowMoneyDataEntity; the app reads none of its fields.
 */
public class BorrowMoneyEntity {
}
