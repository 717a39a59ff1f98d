package com.dradera.jiayinhd.activity;

/**
 * 课件/作业: shows the lesson document at "tbsUrl" under the title "tbsTitle", as a web page.
 */
public class TbsActivity extends MyWebViewActivity {
    {
        titleExtra = "tbsTitle";
        urlExtra = "tbsUrl";
    }
}
