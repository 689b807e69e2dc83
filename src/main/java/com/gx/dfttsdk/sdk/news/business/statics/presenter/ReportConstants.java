/*
 * String and int constants for reporting. Of these, the shown code reads only the rail id and name
 * pairs, which buildStatistics writes as the first two fields of each exposure line.
 */
package com.gx.dfttsdk.sdk.news.business.statics.presenter;

/**
 * @des : 上报相关常量
 **/

public interface ReportConstants {
  String EMPTY = "";
  String NULL_TEXT = "null";
  String ZERO = "0";

  String DETAIL_PAGE = "detailpg";
  String PLAY = "play";
  String PAUSE = "pause";
  String PLAY_END = "playend";

  String NEWS = "news";
  String VIDEO = "video";
  String PIC = "pic";
  String DETAIL = "detail";

  String CODE_10001 = "10001";
  String CODE_10002 = "10002";
  String CODE_10003 = "10003";
  String CODE_10004 = "10004";
  String CODE_10005 = "10005";

  String CODE_20001 = "20001";
  String CODE_20002 = "20002";
  String CODE_20003 = "20003";
  String CODE_20004 = "20004";
  String CODE_20005 = "20005";
  String CODE_20006 = "20006";

  String CODE_30001 = "30001";
  String CODE_30002 = "30002";
  String CODE_30003 = "30003";
  String CODE_30004 = "30004";
  /**
   * This id pairs with NEWSLIST_NAME below; buildStatistics uses both for the NEWS report type.
   */
  String NEWSLIST_ID = "301";
  String CODE_30005 = "30005";

  String CODE_40001 = "40001";
  String CODE_40002 = "40002";
  String CODE_40003 = "40003";
  String CODE_40004 = "40004";
  String CODE_40005 = "40005";

  String CODE_50001 = "50001";
  String CODE_50002 = "50002";
  String CODE_50003 = "50003";
  String CODE_50004 = "50004";
  String CODE_50005 = "50005";
  String CODE_50006 = "50006";


  /**
   * Sent as the news-list name field.
   */
  String NEWSLIST_NAME = "newslist";
  /**
   * Each id is paired with a name: 302 video list, 303 search, 304 subscribe and 305 collection.
   * buildStatistics picks the pair by report type, and only search and subscribe also switch the
   * target id to the row key.
   */
  String VIDEOLIST_ID = "302";
  String VIDEOLIST_NAME = "videolist";
  String SEARCH_ID = "303";
  String SEARCH_NAME = "search";
  String SUBSCRIBE_ID = "304";
  String SUBSCRIBE_NAME = "subscribe";
  String COLLECTION_ID = "305";
  String COLLECTION_NAME = "collection";


  /**
   *  @des : 无效坐标及按下、抬起坐标的占位符
   **/
  int INVALID_POSITION = -999;
  String DOWN_X_KEY = "__DOWN_X__";
  String DOWN_Y_KEY = "__DOWN_Y__";
  String UP_X_KEY = "__UP_X__";
  String UP_Y_KEY = "__UP_Y__";

  String ONE = "1";
  String NINETY_NINE = "99";
  String TWO = "2";
  String THREE = "3";
  String FOUR = "4";
  String SIX = "6";

  String FIVE = "5";
  String ZERO_A = "0";
  String ONE_A = "1";
  String ONE_B = "1";
  String ZERO_B = "0";


}
