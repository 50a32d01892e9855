/*
 * Base class for debug-tool entries. The constructor reads the subclass's DebugKit annotation into
 * a name, sort number, type and owning group class, and KitBox later sets the parent group.
 * getPath and getDepth walk that parent chain upward. Subclasses must implement onOpen and may
 * override the hooks for app start, switch state, description and hiding.
 */
package com.ralsavex.zzkit.core.kit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.DrawableRes;

import com.ralsavex.zzkit.core.R;
import com.ralsavex.zzkit.core.annotation.DebugKit;
import com.ralsavex.zzkit.core.ui.DebugKitAdapter;

import java.lang.ref.WeakReference;

public abstract class AbsDebugKit implements IKit {
    /**
     * Held weakly so the kit does not keep its adapter alive; attachAdapter sets it together with
     * the row position.
     */
    private WeakReference<DebugKitAdapter> adapterRef;
    private int adapterPosition;
    private BaseGroup parentGroup;

    int iconRes;
    /**
     * 入口名称
     */
    String name;
    private int sortNum;
    KitType type;

    /**
     * debugKitGroup
     */
    Class<? extends BaseGroup> group;

    /**
     * Without a DebugKit annotation every field keeps its default: null name, type and group, and
     * 0 for sortNum and iconRes.
     */
    public AbsDebugKit() {
        DebugKit annotation = getClass().getAnnotation(DebugKit.class);
        if (annotation != null) {
            // The icon comes from getDefaultIconRes, not from the annotation, so subclasses change
            // it by overriding that method.
            iconRes = getDefaultIconRes();
            name = annotation.name();
            sortNum = annotation.sortNum();
            type = annotation.type();
            group = (Class<? extends BaseGroup>) annotation.group();
        }
    }

    public Class<? extends BaseGroup> getGroup() {
        return group;
    }

    /**
     * Joins ancestor names from the outermost group down to the direct parent with "->", stopping
     * before GroupRoot. Example: parent B, whose parent A sits under GroupRoot, gives "A->B". A
     * kit directly under GroupRoot or without a parent gives "".
     */
    public String getPath() {
        StringBuilder path = new StringBuilder();
        AbsDebugKit group = this.parentGroup;
        while (group != null && !(group instanceof GroupRoot)) {
            if (path.length() > 0) {
                path.insert(0, "->");
            }
            path.insert(0, group.name);

            group = group.getParent();
        }
        return path.toString();
    }

    @DrawableRes
    public int getDefaultIconRes() {
        return R.drawable.qa_debug_kit_default;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setParent(BaseGroup group) {
        parentGroup = group;
    }

    /**
     * Counts the ancestors that have a parent of their own. Example: kit -> B -> A -> top node
     * with a null parent gives 2, and a kit with no parent gives 0.
     */
    public int getDepth() {
        int depth = 0;
        AbsDebugKit pGroup = this.parentGroup;
        while (pGroup != null && pGroup.getParent() != null) {
            depth++;
            pGroup = pGroup.getParent();
        }
        return depth;
    }

    public String getName() {
        return name;
    }

    public BaseGroup getParent() {
        return parentGroup;
    }

    public int getSortNum() {
        return sortNum;
    }

    public KitType getType() {
        return type;
    }

    public void attachAdapter(DebugKitAdapter adapter, int adapterPosition) {
        adapterRef = new WeakReference<>(adapter);
        this.adapterPosition = adapterPosition;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "iconRes=" + iconRes +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", group=" + group +
                ", sortNum=" + sortNum +
                '}';
    }

    public void onAppInit(Application app) {
        // 如果需要，重写
    }

    public String getDescription() {
        return "";
    }

    public void onStateChanged(Context context, boolean checked) {
        // 如果需要，重写
    }

    public abstract void onOpen(Context context);

    public boolean isChecked() {
        return false;
    }

    /**
     * @return false：不隐藏；true：隐藏
     */
    public boolean isHidden() {
        return false;
    }
}
