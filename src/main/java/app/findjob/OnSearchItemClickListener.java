/*
 * Click callback that receives the clicked view and its position.
 */
package app.findjob;

import android.view.View;

public interface OnSearchItemClickListener {
    void onItemClick(View view, int position);
}
