/*
 * Holds one block with a background picture, a title picture, a routing path and two product
 * lists: part1 of Part1 items and part2 of Part2 items. Lists are stored and returned by
 * reference, so edits through a getter's result change this object's data, and lists that are
 * never set are null.
 */
package com.vise.bledemo.database.productrecommand;

import java.util.List;

public class Group1 {

    private String backgroundPicture;
    private List<Part1> part1;
    private List<Part2> part2;
    private String routingPath;
    private String titlePicture;

    public void setBackgroundPicture(String backgroundPicture){
        this.backgroundPicture = backgroundPicture;
    }
    public String getBackgroundPicture(){
        return this.backgroundPicture;
    }
    public void setPart1(List<Part1> part1){
        this.part1 = part1;
    }
    public List<Part1> getPart1(){
        return this.part1;
    }
    public void setPart2(List<Part2> part2){
        this.part2 = part2;
    }
    public List<Part2> getPart2(){
        return this.part2;
    }
    public void setRoutingPath(String routingPath){
        this.routingPath = routingPath;
    }
    public String getRoutingPath(){
        return this.routingPath;
    }
    public void setTitlePicture(String titlePicture){
        this.titlePicture = titlePicture;
    }
    public String getTitlePicture(){
        return this.titlePicture;
    }
}
