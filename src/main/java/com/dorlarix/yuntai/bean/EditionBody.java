package com.dorlarix.yuntai.bean;

public class EditionBody {

    /**
     * user_id : uzf4tg0mkb48u9
     * user_name : admin132
     * real_name : 超管
     * edition_no : 1
     * push_id : skdfhs98ei72hsx
     * os : Android
     */

    public String user_id;
    public String user_name;
    public String real_name;
    /**
     * The only numeric field. The rest are strings, named with underscores as in the sample keys.
     */
    public int edition_no;
    public String push_id;
    public String os;

}
