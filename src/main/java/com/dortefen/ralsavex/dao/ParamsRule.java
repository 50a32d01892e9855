/*
 * Holds the parameter rules of one category: the raw JSON text, a relation string and a rule type
 * (0 none, 1 ordered, 2 unordered). getParamRulesList parses the JSON with Gson into a list of
 * string maps the first time it is read while the list is empty, and setRuleList appends maps to
 * the same list. Only the four scalar fields go into a Parcel, so a received copy rebuilds its
 * list from paramRules when asked.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamsRule implements Parcelable {
    /**
     * 无规则
     */
    public static final int RULE_UNKNOWN = 0;
    /**
     * 顺序规则
     */
    public static final int RULE_SEQUENCE = 1;
    /**
     * 无序规则
     */
    public static final int RULE_DISORDER = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String cateId;

    private String paramRules;

    private String relation;

    /**
     * Expected to hold one of the RULE_ constants above; nothing in this class checks the value.
     */
    private int ruleType;

    //解析后的规则列表
    private final List<Map<String, String>> rules = new ArrayList<>();

    /**
     * Leaves rules empty; it is filled when getParamRulesList first parses paramRules.
     */
    public ParamsRule(String cateId, String paramRules, int ruleType, String relation) {
        this.cateId = cateId;
        this.paramRules = paramRules;
        this.ruleType = ruleType;
        this.relation = relation;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getParamRules() {
        return paramRules;
    }

    public void setParamRules(String paramRules) {
        this.paramRules = paramRules;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * 获取规则列表
     */
    public List<Map<String, String>> getParamRulesList() {
        // Parsing happens only while rules is empty, and "[]" or empty text is skipped. For
        // example, [{"a":"1"},{"b":"2"}] becomes two maps. If parsing throws, the error is
        // printed, the empty list is returned, and parsing is tried again on the next call. The
        // live list is returned, so callers that change it change this object's rules.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37314, new Class[0], List.class);
        if (result.isSupported) {
            return (List<Map<String, String>>) result.result;
        }
        if (rules.size() <= 0) {
            if (!TextUtils.isEmpty(paramRules) && !"[]".equals(paramRules)) {
                List<Map<String, String>> ruleList = null;
                try {
                    Gson gson = new Gson();
                    ruleList = gson.fromJson(paramRules, new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                    if (ruleList != null && ruleList.size() > 0) {
                        rules.addAll(ruleList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return rules;
    }

    /**
     * 追加规则列表
     */
    public void setRuleList(List<Map<String, String>> rules) {
        // Appends rather than replaces. If this runs before the first getParamRulesList, rules is
        // no longer empty, so the JSON in paramRules is never parsed into it.
        if (PatchProxy.proxy(new Object[]{rules}, this, changeQuickRedirect, false, 37315, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rules != null && rules.size() > 0) {
            this.rules.addAll(rules);
        }
    }

    public static final Creator<ParamsRule> CREATOR = new Creator<ParamsRule>() {

        @Override
        public ParamsRule createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37317, new Class[]{Parcel.class}, ParamsRule.class);
            if (result.isSupported) {
                return (ParamsRule) result.result;
            }
            return new ParamsRule(source);
        }

        @Override
        public ParamsRule[] newArray(int size) {
            return new ParamsRule[size];
        }
    };

    /**
     * Reads the same four fields in the order writeToParcel writes them; the parsed rules are not
     * carried over and start empty.
     */
    public ParamsRule(Parcel in) {
        cateId = in.readString();
        paramRules = in.readString();
        relation = in.readString();
        ruleType = in.readInt();
    }

    public ParamsRule() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the scalar fields, so rules added through setRuleList do not reach the
        // receiving copy.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37316, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.cateId);
        dest.writeString(this.paramRules);
        dest.writeString(this.relation);
        dest.writeInt(this.ruleType);
    }
}
