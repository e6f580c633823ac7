/*
 * One voter: display name and voting time, both empty by default.
 */
package app.api.service.result.entity;

/**
 * 投票人
 */
public class VoterEntity {
	public String name = "";
	public String time = "";
}
