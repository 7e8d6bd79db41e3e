/*
 * Provides a toolbar laid out in a ConstraintLayout. A navigation TextView is pinned left, a row
 * of menu TextViews right, and a single-line centered title sits between them. init reads XML
 * attributes into fields, then builds the navigation, menu and title views in that order from
 * those fields. It pads the top by the status bar height and, for navBack, makes navigation clicks
 * finish the hosting Activity. Menus that hold items open one shared popup Dialog listing them,
 * and item clicks go to a separate listener. onMeasure derives the height from the title and
 * navigation heights plus the top padding.
 */
package com.melsanor.bit16.freecourse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.optional.Optional;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Description: 导航栏
 *
 * @ClassName Toolbar
 */
public class Toolbar extends ConstraintLayout implements View.OnClickListener {

    /**
     * Name given to the menu built from the simpleMenu* XML attributes.
     */
    public static String MENU_SIMPLE_NAME = "simple_name";

    private OnNavigationClickListener mOnNavigationClickListener;
    private OnMenuClickListener mOnMenuClickListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private TextView mNavigationView;
    private LinearLayout mMenuLayout;
    private TextView mTitleView;

    private Drawable mNavigationIcon;
    private CharSequence mNavigationText;
    private int mNavigationFontColor = FONT_COLOR_DEFAULT;
    private float mNavigationFontSize = 15;
    /**
     * Null when the navBack attribute is absent. True adds the default back icon when there is no
     * text or icon, and makes clicks finish the Activity. Otherwise it decides the navigation
     * view's visibility together with isShow.
     */
    private Boolean mNavigationBack;

    private CharSequence mTitleText;
    private int mTitleFontColor = FONT_COLOR_DEFAULT;
    private float mTitleFontSize = 18;
    private boolean mTitleShow = true;

    private int mMenuFontColor = FONT_COLOR_DEFAULT;
    private float mMenuFontSize = 15;
    /**
     * Kept in the same order as mMenuLayout's children; menuAdd, setMenus and menuClear change
     * both together.
     */
    private List<Menu> mMenus = new LinkedList<>();
    private static final int FONT_COLOR_DEFAULT = 0xFF000000;
    private static final int COLOR_TOOL_BAR = 0xFFA86D43;

    public Toolbar( Context context ){
        super(context);
        init(context, null);
    }

    public Toolbar( Context context, @Nullable AttributeSet attrs ){
        super(context, attrs);
        init(context, attrs);
    }

    public Toolbar( Context context, @Nullable AttributeSet attrs, int defStyleAttr ){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //region initialization

    private void init( Context context, @Nullable AttributeSet attrs ){
        // init attrs
        if( attrs != null ){
            // Recycled at the end of this block once every attribute has been read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.toolbar);
            // Sizes are kept in sp, as setTextSize takes them; getDimension gives pixels.
            float sp = context.getResources().getDisplayMetrics().scaledDensity;

            if( typedArray != null ){
                //navigation attrs
                mNavigationText = typedArray.getText(R.styleable.toolbar_navText);
                mNavigationFontColor = typedArray.getColor(R.styleable.toolbar_navFontColor, mNavigationFontColor);
                // An unset attribute keeps the field's default: 15 sp, 18 sp for the title.
                mNavigationFontSize = typedArray.getDimension(R.styleable.toolbar_navFontSize, mNavigationFontSize * sp) / sp;
                mNavigationIcon = typedArray.getDrawable(R.styleable.toolbar_navIcon);
                // Stays null when unset, so an unset navBack can be told apart from false.
                mNavigationBack = getBooleanValue(typedArray, R.styleable.toolbar_navBack);

                // title attrs
                mTitleText = typedArray.getText(R.styleable.toolbar_titleText);
                mTitleFontColor = typedArray.getColor(R.styleable.toolbar_titleFontColor, mTitleFontColor);
                mTitleFontSize = typedArray.getDimension(R.styleable.toolbar_titleFontSize, mTitleFontSize * sp) / sp;
                mTitleShow = typedArray.getBoolean(R.styleable.toolbar_titleShow, mTitleShow);

                // menu global attrs
                mMenuFontColor = typedArray.getColor(R.styleable.toolbar_menuFontColor, mMenuFontColor);
                // Read before the simple menu below, which uses these global values as its
                // defaults.
                mMenuFontSize = typedArray.getDimension(R.styleable.toolbar_menuFontSize, mMenuFontSize * sp) / sp;

                // menu simple button attrs
                Menu simpleMenu = new Menu(MENU_SIMPLE_NAME, ( String ) null);
                simpleMenu.text = typedArray.getText(R.styleable.toolbar_simpleMenuText);
                simpleMenu.fontColor = typedArray.getColor(R.styleable.toolbar_simpleMenuFontColor, mMenuFontColor);
                simpleMenu.fontSize = typedArray.getDimension(R.styleable.toolbar_simpleMenuFontSize, mMenuFontSize * sp) / sp;
                simpleMenu.icon = typedArray.getResourceId(R.styleable.toolbar_simpleMenuIcon, 0);
                simpleMenu.show = getBooleanValue(typedArray, R.styleable.toolbar_simpleMenuShow);
                // show and enable stay null when unset.
                simpleMenu.enable = getBooleanValue(typedArray, R.styleable.toolbar_simpleMenuEnable);

                // Added only when there is text or an icon; show or enable alone do not create the
                // menu.
                if( !TextUtils.isEmpty(simpleMenu.text) || simpleMenu.icon != 0 ){
                    mMenus.add(simpleMenu);
                }

                typedArray.recycle();
            }
        }
        // The default back icon applies only when navBack is true and neither text nor icon was
        // given.
        if( mNavigationBack != null && mNavigationBack && TextUtils.isEmpty(mNavigationText) && mNavigationIcon == null ){
            mNavigationIcon = getDrawable(context, R.mipmap.icon_toolbar_nav);
        }

        //添加导航栏文本、图片
        initNavigation(context);

        // 添加导航栏右侧菜单
        initMenu(context);

        // 添加到导航栏标题
        initTitle(context);

        // Pads only when no top padding was set (under 1 px) and on API 19 or later; the status
        // bar height then becomes the top padding, which onMeasure adds to the height.
        if( getPaddingTop() < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
            setPadding(getPaddingLeft(), getStatusBarHeight(), getPaddingRight(), getPaddingBottom());

        if( mNavigationBack != null && mNavigationBack ){
            // Installed at the end of init, so a later onNavClickListener call replaces this
            // finish behavior.
            onNavClickToFinish();
        }
    }

    private void initNavigation( Context context ){
        mNavigationView = new TextView(context);
        mNavigationView.setId(R.id.toolbar_navigation);

        // content
        mNavigationView.setCompoundDrawablesWithIntrinsicBounds(mNavigationIcon, null, null, null);
        mNavigationView.setText(mNavigationText != null ? mNavigationText : "");
        mNavigationView.setTextSize(mNavigationFontSize);
        // 5 dp gap between the icon and the text.
        mNavigationView.setCompoundDrawablePadding(dip2px(getContext(), 5f));
        mNavigationView.setTextColor(mNavigationFontColor);
        mNavigationView.setGravity(Gravity.CENTER);

        // True when an icon or non-empty text exists; it is the alternative value paired with
        // mNavigationBack below.
        boolean isShow = (mNavigationIcon != null || !TextUtils.isEmpty(mNavigationText));
        mNavigationView.setVisibility(Optional.fromNullable(mNavigationBack).or(isShow) ? View.VISIBLE : View.GONE);

        int padding = dip2px(context, 12);
        mNavigationView.setPadding(padding, padding, padding, padding);

        // Vertically centered and pinned to the left edge with an 8 dp margin.
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.leftMargin = dip2px(context, 8f);
        mNavigationView.setLayoutParams(layoutParams);

        addView(mNavigationView);

        mNavigationView.setOnClickListener(this);
    }

    /**
     * At construction mMenus holds at most the simple menu from XML; later menus arrive through
     * menuAdd or setMenus.
     */
    private void initMenu( Context context ){
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setId(R.id.toolbar_menu_layout);

        for( int i = 0; i < mMenus.size(); i++ ){
            final Menu menu = mMenus.get(i);
            mMenuLayout.addView(buildMenu(context, menu));
        }
        // Vertically centered and pinned to the right edge, sized to its buttons.
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        mMenuLayout.setLayoutParams(layoutParams);

        addView(mMenuLayout);
    }

    /**
     * Added last, so the title is drawn above the navigation and menu views it overlaps.
     */
    private void initTitle( Context context ){
        mTitleView = new TextView(context);

        // content
        mTitleView.setText(mTitleText != null ? mTitleText : "");
        mTitleView.setTextSize(mTitleFontSize);
        mTitleView.setTextColor(mTitleFontColor);
        mTitleView.setLines(1);
        // Long titles stay on one line and are cut with an ellipsis at the end.
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);

        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT);
        // Replaces WRAP_CONTENT with the theme's actionBarSize in pixels, which is 0 if the theme
        // leaves it unset.
        layoutParams.height = getActionBarHeight();
        // 40 dp side margins keep the centered title clear of the edges.
        layoutParams.leftMargin = dip2px(context, 40f);
        layoutParams.rightMargin = dip2px(context, 40f);
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        mTitleView.setLayoutParams(layoutParams);

        addView(mTitleView);
    }
    //endregion

    public Toolbar setTitle( CharSequence title ){
        // Only the view changes; mTitleText keeps the value read from XML.
        mTitleView.setText(title);
        return this;
    }


    //region tool classes and methods

    public static int dip2px( Context context, float dpValue ){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, so 14 px.
        return ( int ) (dpValue * scale + 0.5f);
    }

    private static int getColor( Context context, int colorRes ){
        // On API 23 and later the context's theme-aware getColor is used, otherwise the Resources
        // method.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(colorRes) : context.getResources().getColor(colorRes);
    }

    private static Drawable getDrawable( Context context, int drawableRes ){
        // On API 21 and later the drawable is resolved through the context's theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getTheme().getDrawable(drawableRes) : context.getResources().getDrawable(drawableRes);
    }
    //endregion

    // first call when click navigation
    @Override
    public void onClick( View view ){
        // Only the navigation view uses this listener; menu buttons get their own lambdas in
        // buildMenu.
        switch( view.getId() ){
            case R.id.toolbar_navigation:
                if( mOnNavigationClickListener != null )
                    mOnNavigationClickListener.onNavigationClick(view);
                break;
            default:
                break;
        }
    }


    //region Navigation

    public interface OnNavigationClickListener {
        void onNavigationClick( View v );
    }

    /**
     * Visibility is left as is; if the view started GONE because it had no text or icon,
     * navShow(true) is needed.
     */
    public Toolbar navText( String text ){
        mNavigationText = text;
        mNavigationView.setText(text);
        return this;
    }

    public Toolbar navShow( boolean show ){
        mNavigationView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Finishes only when the view's context is itself an Activity that is not already finishing.
     */
    public Toolbar onNavClickToFinish(){
        onNavClickListener(v -> {
            Context context = getContext();
            if( context instanceof Activity && !(( Activity ) context).isFinishing() ){
                (( Activity ) context).finish();
            }
        });
        return this;
    }

    /**
     * One listener slot, so this replaces the finish behavior set by navBack or
     * onNavClickToFinish.
     */
    public Toolbar onNavClickListener( OnNavigationClickListener listener ){
        mOnNavigationClickListener = listener;
        return this;
    }
    //endregion

    //region MENU

    public Toolbar menuAdd( Menu menu ){
        mMenus.add(menu);
        // Appends a button at the end of the row, matching its place in mMenus.
        mMenuLayout.addView(buildMenu(getContext(), menu));
        return this;
    }

    public Toolbar setMenus( Menu... menu ){
        // Clearing first means each call replaces every existing menu, the XML simple menu
        // included.
        menuClear();
        mMenus.addAll(Arrays.asList(menu));
        for( int i = 0; i < mMenus.size(); i++ ){
            final Menu m = mMenus.get(i);
            mMenuLayout.addView(buildMenu(getContext(), m));
        }
        return this;
    }

    /**
     * Dropping popupDialog makes the next showMenuItems build a fresh dialog and adapter.
     */
    public Toolbar menuClear(){
        mMenus.clear();
        mMenuLayout.removeAllViews();
        popupDialog = null;
        return this;
    }
    //endregion

    //region Menu BUILDER


    private TextView buildMenu( Context context, Menu menu ){
        TextView menuTv = new TextView(context);
        buildMenuStyle(menuTv, menu);
        // A menu with items opens the popup and does not notify the menu click listener; only
        // menus without items do.
        menuTv.setOnClickListener((View v) -> {
            if( menu.menuItems != null )
                showMenuItems(v, menu);
            else
                if( mOnMenuClickListener != null )
                    mOnMenuClickListener.onMenuClick(menu);

        });
        menuTv.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 10f);
        menuTv.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 5 dp gap after each button.
        layoutParams.rightMargin = dip2px(context, 5f);
        menuTv.setLayoutParams(layoutParams);

        return menuTv;
    }

    private void buildMenuStyle( TextView menu, Menu menuItem ){
        menu.setCompoundDrawablesWithIntrinsicBounds(Optional.fromNullable(menuItem.icon).or(0), 0, 0, 0);
        menu.setText(Optional.fromNullable(menuItem.text).or(""));
        menu.setTextColor(Optional.fromNullable(menuItem.fontColor).or(mMenuFontColor));
        menu.setTextSize(Optional.fromNullable(menuItem.fontSize).or(mMenuFontSize));
        menu.setEnabled(Optional.fromNullable(menuItem.enable).or(true));
        menu.setVisibility(Optional.fromNullable(menuItem.show).or(true) ? View.VISIBLE : View.GONE);
    }


    @Nullable
    private Boolean getBooleanValue( TypedArray typedArray, int attrIndex ){
        // hasValue tells an unset attribute from false; the default of true in getBoolean does not
        // apply because the value is known to exist.
        return typedArray.hasValue(attrIndex) ? typedArray.getBoolean(attrIndex, true) : null;
    }
    //endregion

    //region Menu Action

    public interface OnMenuClickListener {
        void onMenuClick( Menu menu );
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick( Menu menu, MenuItem menuItem );
    }

    public Toolbar onMenuClickListener( OnMenuClickListener listener ){
        mOnMenuClickListener = listener;
        return this;
    }

    public Toolbar onMenuItemClickListener( OnMenuItemClickListener listener ){
        mOnMenuItemClickListener = listener;
        return this;
    }
    //endregion

    //region Menu Item Popup dialog

    private Dialog popupDialog;

    /**
     * Shows the item list of the given menu in the shared popup and returns that dialog.
     */
    private Dialog showMenuItems( View view, final Menu menu ){
        BaseAdapter<MenuItem> menuItemAdapter;
        // The dialog and adapter are built once and reused for every menu. Later calls look the
        // adapter up by the recycler view id, and each call sets its data and click listener.
        // menuClear resets the dialog.
        if( popupDialog == null ){
            menuItemAdapter = new BaseAdapter<MenuItem>() {
                @Override
                public int getItemLayout( int viewType ){ return 0; }

                @Override
                protected boolean onBindData( BaseAdapter<MenuItem>.BaseViewHolder holder, int position ){
                    TextView textView = holder.findView(R.id.toolbar_menu_item_view);
                    // Only the item text is shown; MenuItem icon, font and enable fields are not
                    // applied here.
                    textView.setText(getItem(position).text);
                    return true;
                }

                @Override
                protected View getItemLayoutView( ViewGroup parent, int viewType ){
                    TextView view = new TextView(parent.getContext());
                    view.setTextColor(Color.WHITE);
                    int padding = dip2px(Toolbar.this.getContext(), 10f);
                    view.setPadding(padding, padding, padding, padding);
                    view.setBackgroundColor(COLOR_TOOL_BAR);

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // This id is the one onBindData looks up in each row.
                    view.setId(R.id.toolbar_menu_item_view);
                    return view;
                }
            };
            // create dialog
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setId(R.id.toolbar_menu_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(menuItemAdapter);

            popupDialog = new Dialog(getContext());
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The screen behind the popup stays undimmed.
            popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            popupDialog.setCanceledOnTouchOutside(true);
            popupDialog.setCancelable(true);
            popupDialog.setContentView(recyclerView);
            WindowManager.LayoutParams attributes = popupDialog.getWindow().getAttributes();
            // Placed at the top-right of the window, the side where the menu buttons sit.
            attributes.gravity = Gravity.TOP | Gravity.RIGHT;
            popupDialog.getWindow().setAttributes(attributes);

        }else {
            RecyclerView recyclerView = popupDialog.findViewById(R.id.toolbar_menu_recycler_view);
            menuItemAdapter = ( BaseAdapter<MenuItem> ) recyclerView.getAdapter();
        }
        // Set again on each call so the captured menu is the one just clicked, and position
        // indexes into that menu's item list set on the next line.
        menuItemAdapter.setOnItemClickListener(( view1, position ) -> {
            popupDialog.dismiss();
            if( mOnMenuItemClickListener != null )
                mOnMenuItemClickListener.onMenuItemClick(menu, menu.menuItems.get(position));
        });
        menuItemAdapter.setDataCollection(menu.menuItems);
        menuItemAdapter.notifyDataSetChanged();

        popupDialog.show();
        return popupDialog;
    }

    //endregion

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the title and navigation views count; the menu row does not affect the height.
        int max = Math.max(0, mTitleView.getMeasuredHeight() + getVerticalMargins(mTitleView));
        max = Math.max(max, mNavigationView.getMeasuredHeight() + getVerticalMargins(mNavigationView));

        // The top padding (status bar height when set in init) is added; resolveSizeAndState then
        // applies the parent's limit. Example: title 56 px, navigation 48 px, padding 24 px gives
        // 80; under an AT_MOST limit of 70 the result is 70 with the too-small state bit set.
        final int childState = resolveSizeAndState(max + getPaddingTop(), heightMeasureSpec, 0);
        setMeasuredDimension(getMeasuredWidth(), childState);
    }

    /**
     * Get toolbar height by reading the system configuration
     *
     * @return The height of the toolbar
     */
    public int getActionBarHeight(){
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{ android.R.attr.actionBarSize });
        // 0 when the theme does not define actionBarSize.
        int result = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return result;
    }

    public int getStatusBarHeight(){
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; the height stays 0 when it
        // is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if( resourceId > 0 ){
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private int getVerticalMargins( View view ){
        // The cast holds for the title and navigation views, whose ConstraintLayout.LayoutParams
        // extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = ( ViewGroup.MarginLayoutParams ) view.getLayoutParams();
        return marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
    }

    /**
     * One row of a menu's popup list; null fields mean unset.
     */
    public static class MenuItem {
        public String name;
        public CharSequence text;
        public Drawable icon;

        public Float fontSize;
        public Integer fontColor;

        public Boolean enable;


        public MenuItem( String name, CharSequence text ){
            this.text = text;
            this.name = name;
        }

        public MenuItem( String name, Drawable icon ){
            this.icon = icon;
            this.name = name;
        }

        /**
         * Copies only fields that are still null, so this item's own values win. Example: this
         * text "Save", other text "Keep" and fontSize 14 leave text "Save" and fontSize 14.
         * Merging with itself does nothing.
         */
        public void merge(MenuItem menuItem){
            if(this == menuItem) return;
            if(name == null) name = menuItem.name;
            if(fontColor == null) fontColor = menuItem.fontColor;
            if(icon == null) icon = menuItem.icon;
            if(text == null) text = menuItem.text;
            if(fontSize == null) fontSize = menuItem.fontSize;
            if(enable == null) enable = menuItem.enable;
        }


    }

    /**
     * A toolbar button; null style fields mean unset. It becomes a popup opener once addItem has
     * added an item.
     */
    public static class Menu {
        public String name;
        public Integer icon;
        public CharSequence text;
        public Float fontSize;
        public Integer fontColor;
        public Boolean enable;
        public Boolean show;
        /**
         * Null means a plain button; addItem creates the list on first use.
         */
        List<MenuItem> menuItems;

        public Menu( String name, Integer icon ){
            this.icon = icon;
            this.name = name;
        }

        public Menu( String name, CharSequence text ){
            this.text = text;
            this.name = name;
        }

        public Menu addItem( MenuItem menuItem ){
            if( menuItems == null )
                menuItems = new LinkedList<>();
            menuItems.add(menuItem);
            return this;
        }

        public void merge(Menu menu){
            if(this == menu) return;
            if(name == null) name = menu.name;
            if(fontColor == null) fontColor = menu.fontColor;
            if(icon == null) icon = menu.icon;
            if(text == null) text = menu.text;
            if(fontSize == null) fontSize = menu.fontSize;
            if(enable == null) enable = menu.enable;
            if(show == null) show = menu.show;
            // Takes the other menu's list object, not a copy, so items added later through either
            // menu are seen by both.
            if(menuItems == null) menuItems = menu.menuItems;
        }
    }

}
