package com.zenlania.tan;

/**
 * StayConnect's latest news: the same news screen as TanOnNews.
 */
public class LatestNews extends TanOnNews {
}
