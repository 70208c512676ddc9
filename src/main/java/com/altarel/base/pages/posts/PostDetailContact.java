/*
 * Declares an empty class with no fields or methods.
 */
package com.altarel.base.pages.posts;

public class PostDetailContact {
}
