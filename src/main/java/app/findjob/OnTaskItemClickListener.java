/*
 * Click callback of the same shape: the clicked view and its position.
 */
package app.findjob;

import android.view.View;

public interface OnTaskItemClickListener {
    void onItemClick(View view, int position);
}
