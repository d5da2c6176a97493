package cn.rongcloud.im.server.pinyin;

import cn.rongcloud.im.server.response.FriendBean;

import java.util.Comparator;

public class PinyinComparatorX implements Comparator<FriendBean> {

    public static PinyinComparatorX instance;

    public static PinyinComparatorX getInstance() {
        if (instance == null) {
            instance = new PinyinComparatorX();
        }
        return instance;
    }

    @Override
    public int compare(FriendBean o1, FriendBean o2) {
        // Entries lettered "@" sort first and "#" last, and all others sort by plain string order
        // of letters; equal letters compare equal. A null letters value throws NullPointerException.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
