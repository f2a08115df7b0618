/*
 * Callback that PromoAdapter's rows invoke with their adapter position.
 */
package com.melvinor.util;

/**
 * Told the position of the drawer row that was tapped.
 */
public interface PromoItemClickListener {
    void onItemClick(int position);
}
