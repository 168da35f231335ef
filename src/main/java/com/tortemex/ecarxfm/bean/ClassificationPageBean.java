/*
 * Gathers ProgramBean items for one id; the constructor starts each instance with an empty
 * ArrayList, page 1 and haveMore true.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassificationPageBean implements Serializable{



    public ClassificationPageBean() {
        list = new ArrayList<>();
        page = 1;
        haveMore = true;
    }

    public String id;
    public List<ProgramBean> list;
    //当前已经加载的 page
    public int page;
    public boolean haveMore;

}
