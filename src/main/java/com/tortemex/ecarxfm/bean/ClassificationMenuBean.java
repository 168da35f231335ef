/*
 * Holds one node of a menu tree as String fields with plain accessors. Each node knows its own id
 * and name plus its parent's id and name, a level and a root marker, and display settings such as
 * logo and type. Nothing here links nodes together, so building the tree means matching parentId
 * against id across a list of these beans.
 */
package com.tortemex.ecarxfm.bean;

import java.io.Serializable;

public class ClassificationMenuBean implements Serializable {

    public String id;
    /**
     * isChild, isReplace and showLogo are Strings, not booleans, so checks on them must compare
     * text.
     */
    public String isChild;
    public String nodeName;
    /**
     * parentId refers to another node's id by value, and parentNodeName is a separate copy of that
     * node's name that nothing here keeps in sync.
     */
    public String parentId;
    public String isReplace;
    public String nodeLogo;
    /**
     * createTime is a String here, unlike the long createTime in AudioBean.
     */
    public String createTime;
    public String nodeRoot;
    public String parentNodeName;
    /**
     * nodeLevel is text, so comparing or sorting levels numerically needs parsing first.
     */
    public String nodeLevel;
    public String redirectType;
    public String categoryType;
    public String showLogo;
    public String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsChild() {
        return isChild;
    }

    public void setIsChild(String isChild) {
        this.isChild = isChild;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(String isReplace) {
        this.isReplace = isReplace;
    }

    public String getNodeLogo() {
        return nodeLogo;
    }

    public void setNodeLogo(String nodeLogo) {
        this.nodeLogo = nodeLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNodeRoot() {
        return nodeRoot;
    }

    public void setNodeRoot(String nodeRoot) {
        this.nodeRoot = nodeRoot;
    }

    public String getParentNodeName() {
        return parentNodeName;
    }

    public void setParentNodeName(String parentNodeName) {
        this.parentNodeName = parentNodeName;
    }

    public String getNodeLevel() {
        return nodeLevel;
    }

    public void setNodeLevel(String nodeLevel) {
        this.nodeLevel = nodeLevel;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
