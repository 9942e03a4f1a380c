// Stand-in for the page-transformer role of app.dallelia.ActionDispatcher as its implements list names it: a ViewPager.PageTransformer (kind 8 fades month pages, DeadlineDialog).
package anim;

import androidx.viewpager.widget.ViewPager;

public interface AnimatableView extends ViewPager.PageTransformer {
}
