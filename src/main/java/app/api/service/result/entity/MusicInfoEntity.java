/*
 * Metadata of one local audio file; duration is a boxed Long in milliseconds, so it can be null,
 * and time holds its formatted form.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 本地音频文件
 */
public class MusicInfoEntity implements Serializable {

	/** 文件路径 */
	public String url;
	public String title;
	public String album;
	public String artist;
	/** 时长（毫秒） */
	public Long duration;
	/** 时长 分:秒 */
	public String time;
	/** 歌手、标题的拼音与首字母，搜索用 */
	public String allSpelling;
}
