/*
 * Read-only holder for the ranking reply; it has no setters, and the shared status fields come
 * from BaseBean.
 */
package com.vise.bledemo.activity.myrecommend.ranking.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

//排行榜 /afacer/searchRankingList: the ranked users and where the user stands (index -1: not ranked)
public class RankingListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LeaderBoardListBean> leaderBoardList;
        /**
         * Has the same type as the list entries, so it holds the user's own row.
         */
        private LeaderBoardListBean userInLeaderBoard;

        public List<LeaderBoardListBean> getLeaderBoardList() {
            return leaderBoardList;
        }

        public LeaderBoardListBean getUserInLeaderBoard() {
            return userInLeaderBoard;
        }
    }
}
