package com.peltaren.common.local;

/**
 *    desc   : 本地数据管理类
 */
public class LocalSourceData {
}
