package com.misara.entity;

/**
 * Match-result response of the legacy request; same as MatchResultDataEntity.
 */
public class MatchResultEntity extends MatchResultDataEntity {
}
