package com.misara.entity;

/**
 * A "what I have" tag; same {id, value} as LoadTypeXYEntity.
 */
public class LoadTypeHaveEntity extends LoadTypeXYEntity {
}
