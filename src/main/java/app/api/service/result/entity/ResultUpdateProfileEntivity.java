package app.api.service.result.entity;

/**
 * 修改个人资料的结果
 */
public class ResultUpdateProfileEntivity {
	/** 修改后的昵称 */
	public String nick;
}
