/*
 * Builds a welcome screen that lists chapters across three swipeable pages. onCreate needs an
 * intent data URI carrying a packname query parameter. It loads chapter options into a CartState
 * through DataInitializer and stops after logging if that leaves error text. Otherwise it takes
 * the start page from that chapter's entry, sets the page's background picture, fills each page
 * with chapter buttons two per row, and adds one indicator dot per page. onRestart later marks
 * buttons whose chapter now reports a nonzero version code.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import galvonia.wolwal.mobile.adapter.PageAdapter;
import galvonia.wolwal.mobile.util.ActivityHelper;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.f.CartState;
import galvonia.wolwal.mobile.model.ItemInfo;
import galvonia.wolwal.mobile.service.DataInitializer;
import galvonia.wolwal.mobile.widget.ChapterItemButton;

import java.util.ArrayList;
import java.util.List;

public class WelcomeNewActivity extends Activity {

    /**
     * Start page index, also used for the background picture and the highlighted dot; parsed from
     * the launching chapter's url field in onCreate.
     */
    private int currentPage = 0;
    
    /**
     * Holds every button created in onCreate, blank placeholders included; onRestart walks this
     * list and skips buttons without a tag.
     */
    @SuppressWarnings("rawtypes")
    private List chapterButtons = new ArrayList();
    
    private WelcomeActionClickListener chapterClickListener;

    ImageView pageDots[];
    ImageView backgroundImage;

    /**
     * @param Navigation the navigation bar(dots) to select
     */
    int mainPageResId(int Navigation) {
        // Builds main_page_ plus the number. onCreate passes currentPage + 1, so page 0 looks up
        // main_page_1 and page 2 looks up main_page_3.
        return ResourceHelper.getChapterId("main_page_" + Navigation);
    }

    private int dpToPx(Float fp) {
        float dp = fp;
        Resources r = this.getResources();
        // Scales by screen density and truncates; for example, 120 dp at density 2.0 gives 240 px,
        // and 5 dp at density 1.5 gives 7.5, truncated to 7.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Filled by DataInitializer in onCreate. Its options then map chapter names to ItemInfo, and
     * its text is empty unless loading failed.
     */
    private CartState chapterStore = new CartState();
    private DataInitializer loader;

    public void onBackPressed() {
        // Not calling super keeps the default back handling from running; the exit dialog is shown
        // instead.
        ActivityHelper.showExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_new_page);

        // chapter package name passed in the intent data
        String getIntentString = getIntent().getData().getQueryParameter("packname");

        Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_animation);
        chapterStore.setContext(this);
        loader = new DataInitializer(chapterStore);
        loader.initialize();
        // On a load error setContentView has already run, so the layout stays on screen with no
        // image, buttons or dots filled in.
        if (!chapterStore.getText().equals("")) { // has some error
            Log.e("WelcomeActivity", chapterStore.getText());
            return;
        } else {

            // The chapter's url string is parsed as the start page; for example, 1 selects the
            // second page. A packname missing from the options, or a non-numeric url, fails here.
            String chapterBackgroundPage = ((ItemInfo) chapterStore.getOptions().get(getIntentString)).getUrl();
            this.currentPage = Integer.parseInt(chapterBackgroundPage);

            backgroundImage = (ImageView) findViewById(R.id.imageView1);
            
            try {
                // Loading the picture is best effort: any exception is printed and the image stays
                // unset.
                String chapterPicture = ResourceHelper.getChapterImageName(this.currentPage); 
                backgroundImage.setImageBitmap(BitmapFactory.decodeStream(ResourceHelper.openAsset(chapterPicture)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each array is one page of chapter names, and an empty name becomes a blank cell.
            String chapterString[][] = new String[][] { getResources().getStringArray(R.array.chapterTab1),
                    getResources().getStringArray(R.array.chapterTab2), getResources().getStringArray(R.array.chapterTab3), };

            ViewPager vPager = (ViewPager) findViewById(R.id.vPager);
            ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
            List<View> views = new ArrayList<View>();
            // Must be created before the loop, because setupChapterButton attaches this listener
            // to each real button.
            chapterClickListener = new WelcomeActionClickListener(this);
            for (int i = 0; i < chapterString.length; i++) {

                View view = getLayoutInflater().inflate(R.layout.welcome_page_chapter_view, null);
                TableLayout chapterTableLayout = (TableLayout) view.findViewById(R.id.chapter_list);
                TableRow lastTableRow = null;
                int lastTableRowLength = 0;
                ChapterItemButton button;

                int chapterButtonWidth = dpToPx(Float.valueOf(120));
                int Margin = dpToPx(Float.valueOf(5));

                for (int j = 0; j < chapterString[i].length; j++) {
                    // A new row starts whenever this page's count is even: at 0, 2, 4 and so on.
                    if (lastTableRowLength % 2 == 0) { // two chapters per row
                        lastTableRow = new TableRow(WelcomeNewActivity.this);
                    }
                    button = new ChapterItemButton(this);
                    setupChapterButton(button, chapterString[i][j]);
                    if ((getIntentString.equals(chapterString[i][j]))) { // The Start Animation
                        button.getIcon().startAnimation(myAnimation);
                    }
                    TableRow.LayoutParams rowParams = new TableRow.LayoutParams(chapterButtonWidth, chapterButtonWidth);
                    rowParams.leftMargin = Margin;
                    lastTableRow.addView(button, rowParams);
                    lastTableRowLength++;

                    // 當要排的button是單數, 而且到最後一個, 也要加入TableRow.
                    if (lastTableRowLength % 2 == 0 || j == (chapterString[i].length - 1)) {
                        // For example, a page of five names adds rows after the second, fourth and
                        // fifth buttons, and the last row holds only one button.
                        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = Margin;
                        chapterTableLayout.addView(lastTableRow, layoutParams);
                    }

                    // Placeholders are stored too; their null tag is how onRestart tells them
                    // apart.
                    this.chapterButtons.add(button);
                }

                views.add(view);
            }

            /*
             * add some dots to navigation
             */
            this.pageDots = new ImageView[views.size()];

            for (int i = 0; i < views.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // This margin is 10 raw pixels, not converted through dpToPx.
                layoutParams.leftMargin = 10;
                imageView.setLayoutParams(layoutParams);
                this.pageDots[i] = imageView;

                // Only the start page's dot gets a numbered drawable; for example, currentPage 2
                // uses main_page_3, while the other dots use main_page.
                if (i == currentPage) {
                    this.pageDots[i].setBackgroundResource(mainPageResId(currentPage + 1));
                } else {
                    this.pageDots[i].setBackgroundResource(R.drawable.main_page);
                }

                group.addView(this.pageDots[i]);
            }

            vPager.setAdapter(new PageAdapter(views));
            vPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
            vPager.setCurrentItem(currentPage);
        }
    }

    /*
     * onRestart
     * update new downloaded packages
     */
    protected void onRestart() {
        // Only ever upgrades buttons. A chapter with a nonzero version code is marked selected and
        // given chapter_bg, while a zero code leaves its button as it was.
        super.onRestart();
        for (Object object : chapterButtons) {
            ChapterItemButton button = (ChapterItemButton) object;
            if (button.getTag() == null) {
                continue;
            }
            ItemInfo item = (ItemInfo) button.getTag();
            if (ResourceHelper.getChapterVersionCode(this, item.getPath()) != 0) {
                item.setSelected(true);
                button.setBackgroundResource(R.drawable.chapter_bg);
            }
        }
    }

    /*
     * Set Chapter Buttons
     */
    private void setupChapterButton(ChapterItemButton button, String chapterName) {
        // An empty name produces an inert cell with no text, icon, tag or click listener.
        if (chapterName.equals("")) {
            button.setBackgroundResource(R.color.alpha_10);
            button.setChapterText("");
            button.setChapterIco(null);
        } else {
            // A non-empty name must be a key in the options map. Its ItemInfo sets the background
            // by selection, adds the new marker when its status is non-empty, and supplies the
            // label from its size.
            ItemInfo item = ((ItemInfo) chapterStore.getOptions().get(chapterName));
            
            if (item.isSelected())
                button.setBackgroundResource(R.drawable.chapter_bg);
            else
                button.setBackgroundResource(R.drawable.chapter_off_bg);
            
            if (!(((ItemInfo) chapterStore.getOptions().get(chapterName)).getStatus().equals("")))
                button.setNewChapter();
            
            
            button.setChapterText(((ItemInfo) chapterStore.getOptions().get(chapterName)).getSize());
            button.setChapterIco(ResourceHelper.loadChapterImage(chapterName));
            // onRestart reads this tag back to recheck the chapter.
            button.setTag(item);
            button.setOnClickListener(chapterClickListener);
        }
    }
    
}
