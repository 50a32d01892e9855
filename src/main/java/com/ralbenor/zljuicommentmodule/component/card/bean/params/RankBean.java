/*
 * Immutable pairing of a rank picture string and its rank text: the constructor fixes both, and
 * the class offers only getters to read them.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class RankBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String rankPic;
    private String rankContent;

    public RankBean(String rankPic, String rankContent) {
        this.rankPic = rankPic;
        this.rankContent = rankContent;
    }

    public String getRankContent() {
        return rankContent;
    }

    public String getRankPic() {
        return rankPic;
    }

}
