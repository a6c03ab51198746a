/*
 * Represents one game server entry with eight String properties, each null until set. The class is
 * Serializable with a fixed version id, and toString prints every field.
 */
package com.quavizo.qqs7.data.page_game_detail;

import java.io.Serializable;

public class DetailServerData implements Serializable{

	/**
	 * Because the id is fixed, old serialized data still loads after compatible changes such as
	 * adding a field, which then reads as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 服务器信息
	 * */

	/*
	   begintime	                游戏开服时间	开服时间，用服务器默认时区
	   gameid	                    游戏ID	"游戏ID"	001
	   id	                        服务器ID	1
	   is_tuijian	                是否推荐	N
	   serveralias	                服务器别名（唯一）	k12345
	   serverid	                    服务器ID	1
	   servername	                服务器名称	深水湾
	   toserverid	                转到服务器ID	0
	*/

	private String begintime;
	/**
	 * id and serverid are separate properties and nothing here links them, so setting one never
	 * updates the other.
	 */
	private String gameid;
	private String id;
	private String is_tuijian;
	private String serveralias;
	private String serverid;
	private String servername;
	/**
	 * toserverid is plain text like the rest; comparing it with the documented value 0 needs
	 * "0".equals(toserverid), not ==, since == on Strings compares references.
	 */
	private String toserverid;
	
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_tuijian() {
		return is_tuijian;
	}
	public void setIs_tuijian(String is_tuijian) {
		this.is_tuijian = is_tuijian;
	}
	public String getServeralias() {
		return serveralias;
	}
	public void setServeralias(String serveralias) {
		this.serveralias = serveralias;
	}
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}
	public String getServername() {
		return servername;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}
	public String getToserverid() {
		return toserverid;
	}
	public void setToserverid(String toserverid) {
		this.toserverid = toserverid;
	}
	

	@Override
	public String toString() {
		return "DetailServerData{" +
				"begintime='" + begintime + '\'' +
				", gameid='" + gameid + '\'' +
				", id='" + id + '\'' +
				", is_tuijian='" + is_tuijian + '\'' +
				", serveralias='" + serveralias + '\'' +
				", serverid='" + serverid + '\'' +
				", servername='" + servername + '\'' +
				", toserverid='" + toserverid + '\'' +
				'}';
	}
}
