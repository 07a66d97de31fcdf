package com.misara.entity;

/**
 * Payload of StrategyListDataEntity; the app reads none of its fields.
 */
public class StrategyListEntity {
}
