/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package com.pelvinia.rooshi.entity;

public class CommentListVo {
}
