package utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作List 工具类
 * <p/>
 * Usage :
 * <ul>
 * <li>nullToEmpty 用于防止：大型列表源码经常有合并列表的操作，由于处理不当造成的 NullPointerException</li>
 * <li>sizeOf 用于防止：前端界面 List 变量经常判断它不是null,长度大于0的步骤</li>
 * </ul>
 */
public class ListUtils {

    /**
     * A non-null list is returned as is, not copied. A null list gets a new empty mutable list.
     */
    public static List nullToEmpty(final List list){
        return list == null ? new ArrayList(0) : list;
    }
    public static int sizeOf(List list){
        return list == null ? 0 : list.size();
    }

}
