/*
 * Holds one chat user's member name, conversation id, member id and sender id as strings, with a
 * getter and setter for each.
 */
package com.zenlania.tan;

public class Users {
	
    private String member_name, conversation_id, senderId, id_member;
    
    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public Users(){}
    
    /**
     * senderId is not set here and stays null until setSenderId is called.
     */
    public Users(String member_name, String conversation_id, String id_member){
        this.member_name = member_name;
        this.conversation_id = conversation_id;
        this.id_member = id_member;
    }

    public String getId_member() {
		return id_member;
	}

	public void setId_member(String id_member) {
		this.id_member = id_member;
	}

	public String getMemberName() {
        return member_name;
    }
 
    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getConversation_id() {
        return conversation_id;
    }
 
    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }
 
    public String getSenderId() {
        return senderId;
    }
 
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
