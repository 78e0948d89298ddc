package com.baidu.tieba.lego.card.exception;

/**
 * A lego card's JSON that is no card: not JSON, or missing what the card needs.
 */
public class CardParseException extends Exception {
    public CardParseException(String message) {
        super(message);
    }

    public CardParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
