package com.dortefen.ralsavex.modulebasepageapi.vo;

/**
 * The share command ("转赚" command) that a WeChat share in command mode hands on to the command
 * dialog instead of sending a message.
 */
public class CommandShareVo {
}
