/*
 * Builds and maintains a MaterialButton's internal background. That background is a RippleDrawable
 * whose content is an InsetDrawable around a two-layer LayerDrawable, with a separate drawable as
 * the ripple mask. loadFromAttributes reads insets, corner radius, stroke, tint and ripple color
 * from a TypedArray. The setters later apply changes either by updating the existing layers in
 * place or, for insets, by rebuilding the whole background. The getters find layers by fixed
 * indexes into layerBackground, so the layer order set in createBackgroundDrawable must stay in
 * step with getShapeDrawable and getOuterShape.
 */
package material.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;

import m60.p;

import r60.c_2;

import u60.g;
import u60.k;
import u60.n;

import w50.b_2;
import w50.l;

//按钮背景逻辑管理类
public class MaterialButtonHelper {
    /**
     * Insets in pixels from getDimensionPixelOffset; createInsetDrawable applies all four around
     * the layered background.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    /**
     * The last radius passed to shapeAppearanceModel.w. setCornerRadius compares against it to
     * skip repeat calls.
     */
    public int cornerRadius;
    /**
     * One width drives both strokes: the outer shape's stroke, drawn with strokeColor, and the
     * inner shape's stroke, drawn with the checked color.
     */
    public int strokeWidth;
    /**
     * May stay null. setBackgroundTintMode and createBackgroundDrawable check for null before
     * applying it, while applySupportBackgroundTint hands it to the button as is.
     */
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeColor;
    /**
     * Read when building the ripple and in setRippleColor, and in every case it is passed through
     * s60.b_2.d before use.
     */
    public ColorStateList rippleColor;
    /**
     * Holds the ripple mask drawable. It is replaced each time createBackgroundDrawable runs.
     */
    public Drawable tintableBackground;
    //创建出来的叠层Drawable
    public LayerDrawable layerBackground;
    //另外的一些属性
    public int elevation;
    public boolean checkable;
    //默认情况下是不能被选中的状态
    public boolean checked = false;
    /**
     * Set only by applySupportBackgroundTint. Once true, updateInsetPadding stops rebuilding the
     * background and only shifts padding.
     */
    public boolean backgroundOverwritten = false;
    //是否设置了角度
    public boolean cornerRadiusSet = false;
    /**
     * Defaults to true and can be overridden from attributes in loadFromAttributes.
     */
    public boolean toggleCheckedStateOnClick = true;
    //按钮的外形是否可以使用波纹
    public static final boolean useRippleBackground = true;
    //对应的这个需要使用legacy的缩进
    public static final boolean useLegacyPadding = false;
    //按钮成员和其外形管理类
    public final MaterialButton button;
    /**
     * Replaced by setShapeAppearanceModel2. createBackgroundDrawable builds every new shape layer
     * from the current value.
     */
    public k shapeAppearanceModel;
    //按钮构造函数，使用标准模型
    public MaterialButtonHelper(MaterialButton button, k shapeAppearanceModel){
        // layerBackground stays null until updateInternalBackground runs, so until then the shape
        // getters return null and the setters only record values.
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }
    //选中按钮的具体的按钮状态
    public void setChecked(boolean checked) {
        //保存现在的状态
        this.checked = checked;
        //设置新的状态需要更新外框
        this.updateStroke();
    }
    //开始设置按钮外框
    public void setStrokeColor(ColorStateList strokeColor) {
        // Reference comparison, so a different ColorStateList instance with the same colors still
        // triggers updateStroke.
        if (this.strokeColor != strokeColor) {
            //需要重新设置笔画的颜色
            this.strokeColor = strokeColor;
            //更新外框
            this.updateStroke();
        }
    }
    //设置笔画的宽度
    public void setStrokeWidth(int strokeWidth) {
        // An unchanged width skips the stroke update entirely.
        if (this.strokeWidth != strokeWidth) {
            //设置笔画的宽度
            this.strokeWidth = strokeWidth;
            //更新外框
            this.updateStroke();
        }
    }
    //设置按钮的填充色
    public void setBackgroundTintList(ColorStateList tintList) {
        // The new list is stored even when no button shape exists yet, so the next
        // createBackgroundDrawable picks it up.
        if (this.backgroundTintList != tintList) {
            this.backgroundTintList = tintList;
            //按钮图形存在时
            if (this.getButtonShape() != null) {
                //设置填充色
                DrawableCompat.setTintList(this.getButtonShape(), this.backgroundTintList);
            }
        }
    }
    //设置按钮的填充模式
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintMode != tintMode) {
            //设置填充的模式
            this.backgroundTintMode = tintMode;
            // A null mode is stored but not applied, so the existing shape keeps its previous tint
            // mode.
            if (this.getButtonShape() != null && this.backgroundTintMode != null) {
                //设置填充模式
                DrawableCompat.setTintMode(this.getButtonShape(), this.backgroundTintMode);
            }
        }
    }

    //点击时是否切换选中状态
    public void setToggleCheckedStateOnClick(boolean toggleOnClick) {
        // Only stored here; in this class only isToggleCheckedStateOnClick reads it.
        this.toggleCheckedStateOnClick = toggleOnClick;
    }
    //设置插入的边距
    public final void updateInsetPadding(int top, int bottom) {
        //记录当前的内边距和内插
        final int paddingStart = ViewCompat.getPaddingStart(button);
        // Padding is read before the background changes so it can be rewritten from these values
        // afterwards.
        final int paddingPaddingTop = button.getPaddingTop();
        final int paddingEnd = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();
        // Old insets are kept so that only the difference is added to the padding. For example,
        // with paddingTop 20, old insetTop 6 and new top 10, the new top padding is 20 + 10 - 6 =
        // 24.
        final int oldInsetTop = this.insetTop;
        final int oldInsetBottom = this.insetBottom;

        // The fields are updated before the rebuild because createInsetDrawable reads insetTop and
        // insetBottom.
        this.insetBottom = bottom;
        this.insetTop = top;
        // With an overwritten background the insets are still recorded and the padding still
        // shifts, but no new drawable is installed.
        if (!this.backgroundOverwritten) {
            //更新背景
            updateInternalBackground();
        }
        //按内插的变化调整内边距
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                paddingPaddingTop + top - oldInsetTop,
                paddingEnd,
                paddingBottom + bottom - oldInsetBottom);
    }
    //重新创建并设置按钮背景
    public final void updateInternalBackground() {
        //设置新创建的Drawable：
        button.setInternalBackground(this.createBackgroundDrawable());
        //更新按钮图形的阴影和状态
        g buttonShape = this.getButtonShape();
        // Looks at the background just installed, so the calls below act on the new drawable; the
        // check covers getShapeDrawable returning null when there are no layers.
        if (buttonShape != null) {
            // Calls W with the stored elevation on the newly built shape.
            buttonShape.W(this.elevation);
            // Copies the button's current drawable state onto the new shape so it reflects states
            // such as pressed or checked without waiting for a state change.
            buttonShape.setState(button.getDrawableState());
        }
    }
    //应用新的外形
    public final void applyShapeAppearance(k shapeAppearanceModel) {
        // useLegacyPadding is false, so the else branch runs and the current layers take the new
        // model in place instead of being rebuilt.
        if (useLegacyPadding && !this.backgroundOverwritten) {
            //保存控件的内边距
            int paddingStart = ViewCompat.getPaddingStart(button);
            int paddingPaddingTop = button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();
            //重建背景
            updateInternalBackground();
            //恢复内边距
            ViewCompat.setPaddingRelative(button, paddingStart, paddingPaddingTop, paddingEnd, paddingBottom);
        } else {
            //需要更新外形的
            if (this.getButtonShape() != null) {
                // Each shape is looked up again rather than cached, because each getter returns
                // null when layerBackground is missing or has too few layers.
                this.getButtonShape().setShapeAppearanceModel(shapeAppearanceModel);
            }
            //内层图形
            if (this.getInnerShape() != null) {
                // The inner shape is index 0 of the LayerDrawable wrapped by the InsetDrawable.
                this.getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
            }
            //叠层中最上层的图形
            if (this.getOuterShape() != null) {
                // In the ripple layout this resolves to the RippleDrawable's mask layer, the
                // drawable stored as tintableBackground.
                this.getOuterShape().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }

    }

    //更新外边框信息
    public final void updateStroke() {
        //获取按钮的图形
        g buttonShape = this.getButtonShape();
        //获取内层图形
        g innerShape = this.getInnerShape();
        //存在按钮的情况
        if (buttonShape != null) {
            //更新外框线条属性（宽度，和颜色）
            buttonShape.e0(this.strokeWidth, this.strokeColor);
            // The inner shape is touched only when the outer shape exists, so a missing background
            // skips both.
            if (innerShape != null) {
                // Checked buttons get the value h60.a_2.d returns for b_2.colorSurface as the
                // inner stroke color, and unchecked ones get 0, so setChecked changes only this
                // layer's color.
                innerShape.d0(
                        this.strokeWidth,
                        this.checked ? h60.a_2.d(button, b_2.colorSurface) : 0);
            }
        }

    }

    //创建内插图形
    public final InsetDrawable createInsetDrawable(Drawable drawable) {
        // Wraps the drawable with all four stored insets, so an inset change takes effect only
        // when the background is rebuilt, as updateInsetPadding does.
        return new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
    }

    //创建按钮的背景
    public final Drawable createBackgroundDrawable() {
        //创建按钮的形状图形
        g maskDrawable = new g(this.shapeAppearanceModel);
        //设置按钮的环境
        maskDrawable.M(button.getContext());
        //设置填充色
        DrawableCompat.setTintList(maskDrawable, this.backgroundTintList);

        // The tint mode is applied only when one is set; otherwise the drawable keeps its default.
        if (this.backgroundTintMode != null) {
            //设置填充模式
            DrawableCompat.setTintMode(maskDrawable, this.backgroundTintMode);
        }
        //设置外框
        maskDrawable.e0(this.strokeWidth, this.strokeColor);
        //创建内层图形
        g shapeDrawable = new g(this.shapeAppearanceModel);
        //设置透明填充
        shapeDrawable.setTint(0);
        //设置环绕线条的
        shapeDrawable.d0(
                this.strokeWidth, this.checked ? h60.a_2.d(button, b_2.colorSurface) : 0);
        // useRippleBackground is true, so the else branch runs. In both branches the tinted,
        // stroked shape sits at index 1 and the transparent shape at index 0 of a LayerDrawable.
        if (!useRippleBackground) {
            //不使用波纹时，把波纹图形放在叠层最上层
            this.tintableBackground = new s60.a_2(this.shapeAppearanceModel);
            DrawableCompat.setTintList(this.tintableBackground, s60.b_2.d(this.rippleColor));
            this.layerBackground = new LayerDrawable(new Drawable[]{shapeDrawable, maskDrawable, this.tintableBackground});
            return createInsetDrawable(this.layerBackground);
        } else {
            //使用波纹背景
            this.tintableBackground = new g(this.shapeAppearanceModel);
            // This drawable is handed to the RippleDrawable as its mask layer, so the ripple is
            // confined to this shape.
            DrawableCompat.setTint(this.tintableBackground, -1);
            ColorStateList rippleColorStateList = s60.b_2.d(this.rippleColor);
            // Order matters: getInnerShape reads shapeDrawable back from index 0, and
            // getButtonShape reads maskDrawable back from index 1.
            Drawable[] ctorDrawables = new Drawable[]{shapeDrawable, maskDrawable};
            LayerDrawable ctorLayerDrawable = new LayerDrawable(ctorDrawables);
            // Only the content is inset; the mask is passed to the RippleDrawable without insets.
            InsetDrawable insetDrawable = this.createInsetDrawable(ctorLayerDrawable);
            // layerBackground is assigned the RippleDrawable itself. Its layer 0 is the inset
            // content and its layer 1 is the mask, which is the layout the getters expect.
            return this.layerBackground = new RippleDrawable(rippleColorStateList, insetDrawable, this.tintableBackground);
        }
    }

    //获取角度信息
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    //获取底部内插像素
    public int getInsetBottom() {
        return this.insetBottom;
    }

    //获取按钮顶部内插像素
    public int getInsetTop() {
        return this.insetTop;
    }

    //获取叠层中最上层的图形
    public n getOuterShape() {
        //如果叠层存在
        if (this.layerBackground != null && this.layerBackground.getNumberOfLayers() > 1) {
            // Three or more layers means the stack from the other branch, whose top layer is index
            // 2. With the two-layer RippleDrawable, index 1 is the mask created as
            // tintableBackground.
            if (this.layerBackground.getNumberOfLayers() > 2) {
                return (n)this.layerBackground.getDrawable(2);
            } else {
                //获取叠层的第二个图形
                return (n)this.layerBackground.getDrawable(1);
            }
        } else {
            //不存在就是空
            return null;
        }
    }

    //获取按钮的形状图形
    public g getButtonShape() {
        // Index 1 of the inner stack: the tinted, stroked shape built as maskDrawable in
        // createBackgroundDrawable.
        return this.getShapeDrawable(false);
    }

    //获取叠层中的形状图形
    public final g getShapeDrawable(boolean forceUseIndex) {
        //获取叠层
        if (this.layerBackground != null && this.layerBackground.getNumberOfLayers() > 0) {
            //当存在叠层的时候
            if (useRippleBackground) {
                //波纹背景的第一层是包着叠层的内插图形
                InsetDrawable insetBackground = (InsetDrawable) this.layerBackground.getDrawable(0);
                // Unwraps RippleDrawable layer 0, the InsetDrawable, to reach the two-shape
                // LayerDrawable. A background with any other structure throws ClassCastException
                // at these casts.
                LayerDrawable layerBackground = (LayerDrawable) insetBackground.getDrawable();
                // forceUseIndex false picks index 1, the button shape; true picks index 0, the
                // inner shape.
                Drawable layerDrawable = layerBackground.getDrawable(!forceUseIndex ? 1 : 0);
                return (g)layerDrawable;
            } else {
                return (g)this.layerBackground.getDrawable(!forceUseIndex ? 1 : 0);
            }
        } else {
            // Before the first build callers get null, and every caller in this class checks for
            // it.
            return null;
        }
    }

    //获取波纹颜色
    public ColorStateList getRippleColor() {
        return this.rippleColor;
    }

    //获取按钮的形状管理器
    public k getShapeAppearanceModel() {
        return this.shapeAppearanceModel;
    }

    //获取线框的颜色
    public ColorStateList getStrokeColor() {
        return this.strokeColor;
    }

    //获取描边的宽度
    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    //获取填充的颜色
    public ColorStateList getBackgroundTintList() {
        return this.backgroundTintList;
    }

    //获取填充的叠加模式
    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintMode;
    }
    /**
     * Index 0 of the inner stack: the transparent shape whose stroke shows the checked color.
     */
    public final g getInnerShape() {
        //获取内层图形
        return this.getShapeDrawable(true);
    }
    //是否重载了背景
    public boolean isBackgroundOverwritten() {
        return this.backgroundOverwritten;
    }
    //按钮是否可以选择
    public boolean isCheckable() {
        return this.checkable;
    }
    //点击时是否切换选中状态
    public boolean isToggleCheckedStateOnClick() {
        return this.toggleCheckedStateOnClick;
    }
    //解析对应的按钮的属性
    public void loadFromAttributes(TypedArray attributes) {
        //获取内插边距
        this.insetLeft = attributes.getDimensionPixelOffset(l.MaterialButton_android_insetLeft, 0);
        this.insetRight = attributes.getDimensionPixelOffset(l.MaterialButton_android_insetRight, 0);
        this.insetTop = attributes.getDimensionPixelOffset(l.MaterialButton_android_insetTop, 0);
        this.insetBottom =
                attributes.getDimensionPixelOffset(l.MaterialButton_android_insetBottom, 0);
        // The corner radius is applied only when the attribute is present. Otherwise the model
        // passed to the constructor is kept and cornerRadiusSet stays false.
        int rad = l.MaterialButton_cornerRadius;
        if (attributes.hasValue(rad)) {//如果设置了角度，更新形状
            this.cornerRadius = attributes.getDimensionPixelSize(rad, -1);
            //设置新的形状
            k initialShape = this.shapeAppearanceModel.w(this.cornerRadius);
            // If no background has been built yet, the shape getters return null and only the
            // stored model changes; updateInternalBackground below then builds the layers from it.
            this.setShapeAppearanceModel2(initialShape);

            // Marks the radius as set, so a later setCornerRadius with the same value is skipped.
            this.cornerRadiusSet = true;
        }
        //设置笔画的宽度
        this.strokeWidth = attributes.getDimensionPixelSize(l.MaterialButton_strokeWidth, 0);
        // getInt returns -1 when the attribute is absent, and that value and SRC_IN are handed to
        // p.j.
        int invalidModeIndex = -1;
        //从默认的值里面获取
        this.backgroundTintMode =
                p.j(
                        attributes.getInt(l.MaterialButton_backgroundTintMode, invalidModeIndex),
                        PorterDuff.Mode.SRC_IN);
        //将属性存储到成员变量内部
        this.backgroundTintList =
                c_2.a(
                        button.getContext(), attributes, l.MaterialButton_backgroundTint);
        this.strokeColor =
                c_2.a(
                        button.getContext(), attributes, l.MaterialButton_strokeColor);
        this.rippleColor =
                c_2.a(
                        button.getContext(), attributes, l.MaterialButton_rippleColor);

        //设置选中框
        this.checkable = attributes.getBoolean(l.MaterialButton_android_checkable, false);
        // Read here, but applied only when updateInternalBackground passes it to the new shape.
        this.elevation =
                attributes.getDimensionPixelSize(l.MaterialButton_elevation, 0);
        //点击时是否切换选中状态
        this.toggleCheckedStateOnClick =
                attributes.getBoolean(l.MaterialButton_toggleCheckedStateOnClick, true);
        //开始设置填充信息
        int paddingStart = ViewCompat.getPaddingStart(button);
        // Padding is captured before the background is set, then written back with each inset
        // added; for example, a paddingTop of 12 with insetTop 6 becomes 18.
        int paddingPaddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        // The insets are added to the padding on both branches below, including when the attribute
        // background is used and no InsetDrawable is built.
        int paddingBottom = button.getPaddingBottom();
        //背景的整体填充
        if (attributes.hasValue(l.MaterialButton_android_background)) {
            //按钮的背景色
            this.applySupportBackgroundTint();
        } else {
            //更新内部的背景
            this.updateInternalBackground();
        }
        //设置新的填充信息
        ViewCompat.setPaddingRelative(button, paddingStart + this.insetLeft, paddingPaddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);

    }

    //设置按钮背景填充色
    public void setBackgroundColor(int color) {
        // Only tints the current shape. backgroundTintList is not changed, so the next rebuild
        // uses the stored list rather than this color.
        if (this.getButtonShape() != null) {
            this.getButtonShape().setTint(color);
        }
    }
    //使用按钮自身的背景填充
    public void applySupportBackgroundTint() {
        // From here on updateInsetPadding leaves the background alone, and layerBackground keeps
        // whatever it held before.
        this.backgroundOverwritten = true;
        this.button.setSupportBackgroundTintList(this.backgroundTintList);
        this.button.setSupportBackgroundTintMode(this.backgroundTintMode);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    //设置角度
    public void setCornerRadius(int cornerRadius) {
        //角度未设置或者不一致的时候修改
        if (!this.cornerRadiusSet || this.cornerRadius != cornerRadius) {
            // The first call always applies, even if the value equals the stored default; later
            // calls apply only when the radius changes. For example, calling with 8 and then 8
            // again applies once.
            this.cornerRadius = cornerRadius;
            this.cornerRadiusSet = true;
            //创建新的形状
            k newAppearance = this.shapeAppearanceModel.w(cornerRadius);
            this.setShapeAppearanceModel2(newAppearance);
        }
    }
    //设置底部内插
    public void setInsetBottom(int bottom) {
        // Keeps the current top inset and rebuilds through updateInsetPadding.
        this.updateInsetPadding(this.insetTop, bottom);
    }
    //设置顶部内插
    public void setInsetTop(int top) {
        this.updateInsetPadding(top, this.insetBottom);
    }
    //设置波纹色彩
    public void setRippleColor(ColorStateList rippleColor) {

        // Reference comparison. The field is updated before the background type checks, so the
        // value is kept even if neither branch applies.
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            // Checks the button's current background, not layerBackground, so if it is not a
            // RippleDrawable only the field changes and the next rebuild uses it.
            if (useRippleBackground && this.button.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) (this.button.getBackground())).setColor(s60.b_2.d(rippleColor));
            } else if (!useRippleBackground && this.button.getBackground() instanceof s60.a_2) {
                ((s60.a_2) (this.button.getBackground())).setTintList(s60.b_2.d(rippleColor));
            }

        }
    }
    //设置按钮的形状
    public void setShapeAppearanceModel2(k shapeAppearanceModel) {
        // The model is stored before it is applied, so later rebuilds also use the new model.
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.applyShapeAppearance(shapeAppearanceModel);
    }

}
