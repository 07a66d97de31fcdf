package com.misara.event;

/**
 * EventBus event posted once a product's comment score (composite rate) has loaded.
 */
public class CommentScoreEvent {
}
