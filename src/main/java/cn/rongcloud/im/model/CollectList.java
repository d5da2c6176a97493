/*
 * Holds one page of favourites as ListBean rows. Only ListBean is Serializable, so a single row
 * can be serialized and passed on, while the whole CollectList cannot.
 */
package cn.rongcloud.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏：one page of favourites.
 */
public class CollectList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ctype 0 is an image whose URL is image_url; any other ctype is text, and image_url then holds
     * the text itself. content names where it came from.
     */
    public static class ListBean implements Serializable {

        private String id;
        /**
         * This is an int, so a row without ctype reads as 0 and counts as an image.
         */
        private int ctype;
        private String image_url;
        private String content;
        private String showtime;

        public String getId() {
            return id;
        }

        public int getCtype() {
            return ctype;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getContent() {
            return content;
        }

        public String getShowtime() {
            return showtime;
        }
    }
}
